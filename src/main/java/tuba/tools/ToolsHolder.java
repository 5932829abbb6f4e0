/*
 * Declares a public final class with no members.
 */
package tuba.tools;

public final class ToolsHolder {
}
