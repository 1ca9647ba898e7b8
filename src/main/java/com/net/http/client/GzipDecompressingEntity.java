/*
 * Wraps an HTTP entity so that its body is read decompressed when it starts with the GZIP header,
 * and is passed through unchanged otherwise. getContent peeks at two bytes through a pushback
 * stream and stores the streams it opens. consumeContent then closes those streams before
 * releasing the wrapped entity.
 */
package com.net.http.client;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PushbackInputStream;
import java.util.zip.GZIPInputStream;

import com.loopj.android.http.AsyncHttpClient;

import org.apache.http.HttpEntity;
import org.apache.http.entity.HttpEntityWrapper;

final class GzipDecompressingEntity extends HttpEntityWrapper {
	InputStream wrappedStream;
	PushbackInputStream pushbackStream;
	GZIPInputStream gzipStream;

	public GzipDecompressingEntity(final HttpEntity entity) {
		super(entity);
	}

	@Override
	public final void consumeContent() throws IOException {
		AsyncHttpClient.silentCloseInputStream(this.wrappedStream);
		AsyncHttpClient.silentCloseInputStream(this.pushbackStream);
		AsyncHttpClient.silentCloseInputStream(this.gzipStream);
		super.consumeContent();
	}

	@Override
	public final InputStream getContent() throws IOException {
		this.wrappedStream = this.wrappedEntity.getContent();
		// A capacity of 2 lets both peeked header bytes be pushed back, so either reader still
		// sees the whole body from its first byte.
		this.pushbackStream = new PushbackInputStream(this.wrappedStream, 2);

		PushbackInputStream pushback = this.pushbackStream;
		boolean isGzipStream = false;
		int bytesRead;
		int magic = 0;
		if (pushback == null) {
			bytesRead = -1;
		} else {
			byte[] header = new byte[2];
			bytesRead = pushback.read(header);
			if (bytesRead > 0) {
				pushback.unread(header, 0, bytesRead);
			}
			// The bytes 0x1f then 0x8b give 0x1f | 0x8b << 8 = 0x8b1f. After a short read,
			// header[1] stays 0 and the bytesRead check fails anyway.
			magic = 255 & header[0] | (255 & header[1]) << 8;
		}

		// GZIP_MAGIC (0x8b1f): the GZIP magic number read in little-endian order
		if ((bytesRead == 2) && (GZIPInputStream.GZIP_MAGIC == magic))
			isGzipStream = true;
		FilterInputStream content;
		if (isGzipStream) {
			this.gzipStream = new GZIPInputStream(this.pushbackStream);
			content = this.gzipStream;
		} else {
			content = this.pushbackStream;
		}

		return content;
	}
	
	@Override
	public final long getContentLength() {
		// -1 reports an unknown length, because the size after decompression can't be known before
		// reading.
		return -1L;
	}
}
