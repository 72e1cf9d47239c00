/*
 * The three database kinds: oracle, postgres and sqlserver.
 */
package com.branotia.transfer.enums;

public enum DbSpringProfiles {
	oracle, postgres, sqlserver
}
