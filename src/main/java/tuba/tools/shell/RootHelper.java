/*
 * Keeps a single process-wide shell, started as su or sh, and runs commands in it one at a time.
 * Each command is written to the shell's input, and the output is read until an end marker.
 * installBusybox copies the bundled busybox binary into the files dir. The file commands run it
 * through the shell and then check the result on disk, because run returns printed text and no
 * exit status. startTerminal has to succeed before any command, or run throws.
 */
package tuba.tools.shell;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;

/**
 * Keeps one live shell (su or sh) and runs the installed busybox in it.
 */
public class RootHelper
{
	/**
	 * This marker is echoed after every command, and reading stops at the first output line equal
	 * to it.
	 */
	private static final String END = "--end--";
	private static RootHelper instance;

	private Process process;
	private Writer input;
	private BufferedReader output;

	public static synchronized RootHelper getInstance()
	{
		if (instance == null)
		{
			instance = new RootHelper();
		}
		return instance;
	}

	private static File getBusybox(Context context)
	{
		return new File(context.getFilesDir(), "busybox");
	}

	/**
	 * Copies the busybox asset into the files dir and makes it executable, once.
	 */
	public static void installBusybox(Context context) throws IOException
	{
		File target = getBusybox(context);
		// Once the file exists, it is never copied again.
		if (target.exists())
			return;
		InputStream in = context.getAssets().open("busybox");
		OutputStream out = new FileOutputStream(target);
		try
		{
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) > 0; )
				out.write(buffer, 0, n);
		}
		finally
		{
			in.close();
			out.close();
		}
		// Passing false for owner-only grants execute to every user, so a shell running as another
		// user can start it.
		if (!target.setExecutable(true, false))
			throw new IOException("Cannot make " + target + " executable");
	}

	/**
	 * Replaces the current shell with a new one, root or user, and proves that it answers.
	 */
	public synchronized void startTerminal(Context context, boolean root) throws IOException
	{
		if (process != null)
		{
			process.destroy();
			process = null;
		}
		// stderr is merged into stdout, so error text arrives through the same reader as normal
		// output.
		process = new ProcessBuilder(root ? "su" : "sh").redirectErrorStream(true).start();
		input = new OutputStreamWriter(process.getOutputStream());
		output = new BufferedReader(new InputStreamReader(process.getInputStream()));
		try
		{
			// The echo round trip shows that the new shell reads commands and answers. Any failure
			// destroys the process and leaves no shell.
			if (!"ready".equals(run("echo ready")))
				throw new IOException("The shell does not answer");
		}
		catch (IOException e)
		{
			process.destroy();
			process = null;
			throw e;
		}
	}

	public boolean isHasTerminal()
	{
		return process != null;
	}

	public void createNewFile(Context context, File file) throws IOException
	{
		// touch prints nothing to rely on, so the file's existence decides success.
		run(busybox(context, "touch", file.getAbsolutePath()));
		if (!file.exists())
			throw new IOException("Cannot create file " + file);
	}

	public void createNewDirectory(Context context, String path) throws IOException
	{
		run(busybox(context, "mkdir", path));
		if (!new File(path).isDirectory())
			throw new IOException("Cannot create directory " + path);
	}

	private static String busybox(Context context, String applet, String path)
	{
		// Single quotes stop the shell from expanding the path. Each quote inside it becomes '\''
		// (close, escaped quote, reopen), so it's becomes 'it'\''s'.
		return getBusybox(context).getAbsolutePath() + " " + applet + " '" + path.replace("'", "'\\''") + "'";
	}

	/**
	 * Runs one command in the shell and returns what it printed.
	 */
	private synchronized String run(String command) throws IOException
	{
		if (process == null)
			throw new IOException("No shell is running");
		// The bare echo makes sure the marker starts on its own line, even when the command's
		// output has no final newline.
		input.write(command + "; echo; echo " + END + "\n");
		input.flush();
		StringBuilder result = new StringBuilder();
		for (String line; !END.equals(line = output.readLine()); )
		{
			if (line == null)
				throw new IOException("The shell has closed");
			result.append(line).append('\n');
		}
		// trim removes the blank line from the extra echo and any trailing newlines, so "echo
		// ready" returns "ready".
		return result.toString().trim();
	}
}
