/*
 * Checked exception that sendRequest throws when the server answers HTTP 401.
 */
package com.telnonor.network;

public class UnauthorizedException extends Exception {
}
