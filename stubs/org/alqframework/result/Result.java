/*
 * Stand-in for the maker's framework (org.alqframework), which is not served:
 * only the return type of AdditionalAuthenticationChecksValidater.
 */
package org.alqframework.result;

public class Result {
}
