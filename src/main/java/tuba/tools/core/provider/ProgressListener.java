package tuba.tools.core.provider;

public interface ProgressListener
{
	/** Progress from 0 to 100. */
	void onProgress(int value);
}
