package com.android.vending.expansion.zipfile;

// Stand-in for the APK expansion zip reader (ZipResourceFile of the Play expansion zip library),
// which no registry serves. Own code: it reads the zip's central directory itself, so that an
// entry stored uncompressed can be handed out as an AssetFileDescriptor over its bytes inside the
// zip (MediaPlayer plays it through the offset and length), and any entry as an InputStream.

import android.content.res.AssetFileDescriptor;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.HashMap;
import java.util.zip.Inflater;
import java.util.zip.InflaterInputStream;
import java.util.zip.ZipEntry;

/**
 * The library's class can also list its entries (getAllEntries) and lay patch zips over the main
 * one; this stub has only the constructor and the two lookups.
 */
public class ZipResourceFile {
	private static final int END_SIGNATURE = 0x06054b50;
	private static final int CENTRAL_SIGNATURE = 0x02014b50;
	private static final int LOCAL_SIGNATURE = 0x04034b50;

	private final File mFile;
	private final HashMap<String, Entry> mEntries = new HashMap<String, Entry>();

	private static class Entry {
		int method;
		long compressedLength;
		long uncompressedLength;
		long localHeaderOffset;
		long dataOffset = -1;
	}

	/**
	 * Reads the directory of the zip at zipPath.
	 * @throws IOException when the file is missing or is not a zip
	 */
	public ZipResourceFile(String zipPath) throws IOException {
		mFile = new File(zipPath);
		RandomAccessFile raf = new RandomAccessFile(mFile, "r");
		try {
			// The end record is the last 22 bytes plus a comment of at most 65535 bytes.
			long length = raf.length();
			int tail = (int) Math.min(length, 22 + 65535);
			byte[] buf = new byte[tail];
			raf.seek(length - tail);
			raf.readFully(buf);
			int end = -1;
			for (int i = tail - 22; i >= 0; i--) {
				if (readInt(buf, i) == END_SIGNATURE) {
					end = i;
					break;
				}
			}
			if (end < 0) {
				throw new IOException("Not a zip file: " + zipPath);
			}
			int count = readShort(buf, end + 10);
			long dirOffset = readInt(buf, end + 16) & 0xffffffffL;

			raf.seek(dirOffset);
			byte[] header = new byte[46];
			for (int n = 0; n < count; n++) {
				raf.readFully(header);
				if (readInt(header, 0) != CENTRAL_SIGNATURE) {
					throw new IOException("Bad zip directory: " + zipPath);
				}
				Entry entry = new Entry();
				entry.method = readShort(header, 10);
				entry.compressedLength = readInt(header, 20) & 0xffffffffL;
				entry.uncompressedLength = readInt(header, 24) & 0xffffffffL;
				int nameLength = readShort(header, 28);
				int extraLength = readShort(header, 30);
				int commentLength = readShort(header, 32);
				entry.localHeaderOffset = readInt(header, 42) & 0xffffffffL;
				byte[] name = new byte[nameLength];
				raf.readFully(name);
				raf.skipBytes(extraLength + commentLength);
				mEntries.put(new String(name, "UTF-8"), entry);
			}
		} finally {
			raf.close();
		}
	}

	/**
	 * The bytes of a stored (uncompressed) entry inside the zip file, or null when the zip has no
	 * such entry or the entry is compressed.
	 */
	public AssetFileDescriptor getAssetFileDescriptor(String assetPath) {
		Entry entry = mEntries.get(assetPath);
		if (entry == null || entry.method != ZipEntry.STORED) {
			return null;
		}
		try {
			ParcelFileDescriptor pfd = ParcelFileDescriptor.open(mFile, ParcelFileDescriptor.MODE_READ_ONLY);
			return new AssetFileDescriptor(pfd, dataOffset(entry), entry.uncompressedLength);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * The uncompressed contents of an entry, or null when the zip has no such entry.
	 */
	public InputStream getInputStream(String assetPath) throws IOException {
		Entry entry = mEntries.get(assetPath);
		if (entry == null) {
			return null;
		}
		final RandomAccessFile raf = new RandomAccessFile(mFile, "r");
		raf.seek(dataOffset(entry));
		InputStream in = new EntryStream(raf, entry.compressedLength);
		if (entry.method == ZipEntry.DEFLATED) {
			in = new InflaterInputStream(in, new Inflater(true));
		} else if (entry.method != ZipEntry.STORED) {
			in.close();
			throw new IOException("Unsupported zip method " + entry.method + ": " + assetPath);
		}
		return in;
	}

	// The data starts after the local header, whose name and extra field may differ in length
	// from the directory's.
	private long dataOffset(Entry entry) throws IOException {
		if (entry.dataOffset < 0) {
			RandomAccessFile raf = new RandomAccessFile(mFile, "r");
			try {
				byte[] header = new byte[30];
				raf.seek(entry.localHeaderOffset);
				raf.readFully(header);
				if (readInt(header, 0) != LOCAL_SIGNATURE) {
					throw new IOException("Bad zip entry header in " + mFile);
				}
				entry.dataOffset = entry.localHeaderOffset + 30 + readShort(header, 26) + readShort(header, 28);
			} finally {
				raf.close();
			}
		}
		return entry.dataOffset;
	}

	private static int readShort(byte[] b, int i) {
		return (b[i] & 0xff) | ((b[i + 1] & 0xff) << 8);
	}

	private static int readInt(byte[] b, int i) {
		return readShort(b, i) | (readShort(b, i + 2) << 16);
	}

	/** Reads the given number of bytes from the file's current position. */
	private static class EntryStream extends InputStream {
		private final RandomAccessFile mRaf;
		private long mLeft;

		EntryStream(RandomAccessFile raf, long length) {
			mRaf = raf;
			mLeft = length;
		}

		@Override
		public int read() throws IOException {
			byte[] one = new byte[1];
			return read(one, 0, 1) == -1 ? -1 : one[0] & 0xff;
		}

		@Override
		public int read(byte[] b, int off, int len) throws IOException {
			if (mLeft <= 0) {
				return -1;
			}
			int n = mRaf.read(b, off, (int) Math.min(len, mLeft));
			if (n > 0) {
				mLeft -= n;
			}
			return n;
		}

		@Override
		public void close() throws IOException {
			mRaf.close();
		}
	}
}
