/*
 * Holds one memory-cache value with its creation time and lifetime in milliseconds; a lifetime of
 * -1 never expires.
 */
package com.alnora.download;

final class CacheEntry {
	CacheEntry(CacheManager owner, Object value, long createdAt,
			long ttl) {
		this.owner = owner;
		this.value = value;
		this.createdAt = createdAt;
		this.ttl = ttl;
	}

	final CacheManager owner;
	Object value;
	long createdAt;
	long ttl;
}
