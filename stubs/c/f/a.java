// A small replacement for the networking library the app calls under these shrunk names.
package c.f;

/**
 * The response parser the app installs at start-up; the replacement always parses with org.json,
 * so this carries no members.
 */
public class a {
}
