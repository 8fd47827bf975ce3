// A small replacement for the Fast Android Networking library's Jackson parser, which no registry here serves.
package com.jacksonandroidnetworking;

/**
 * The response parser the app installs at start-up; the replacement always parses with org.json,
 * so this carries no members.
 */
public class JacksonParserFactory {
}
