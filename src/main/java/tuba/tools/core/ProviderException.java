/*
 * A checked exception that carries only a message.
 */
package tuba.tools.core;

public class ProviderException extends Exception
{
	public ProviderException(String message)
	{
		super(message);
	}
}
