package com.sellebex.apkExpConstant;

// Stand-in for the store's content: the real main expansion file (the course's pictures, videos,
// sounds and database, fetched from the store) can't be had, so this builder writes a sample one
// where the app looks for it (CommonValues.getZipPath(true)). It holds the entries the app reads:
// HHImages/ (one small solid PNG made here, the same bytes under every lesson picture's name),
// Video/ and Audio/ (placeholder bytes under every name the database names; the media don't play
// on a device) and Database/hellohello.sqlite (the app's own database, joined from its raw
// parts). Every entry is stored uncompressed, as in a real expansion file, and a last entry of
// zeros pads the file to exactly CommonValues.mainFilesSize bytes.

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.FendaVo.English.Main.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeSet;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public class SampleExpansionFile {
	private static final int NUMBER_OF_LESSONS = 30;
	private static final String PADDING = "Padding/zeros";

	/** Writes the sample file at CommonValues.getZipPath(true) and returns it. */
	public static File write(Context context) throws IOException {
		LinkedHashMap<String, byte[]> entries = new LinkedHashMap<String, byte[]>();

		byte[] database = joinRawParts(context);
		entries.put("Database/hellohello.sqlite", database);

		byte[] png = solidPng(8, 8, 0x7E, 0xC8, 0xF0);
		for (int n = 1; n <= NUMBER_OF_LESSONS; n++) {
			for (String name : new String[] { "comic_lesson_" + n + "a", "comic_lesson_" + n + "b",
					"comic_lesson_" + n + "c", "lessonInfo" + n, "page" + n, "frame" + n }) {
				entries.put("HHImages/" + name + ".png", png);
			}
		}

		// The TreeSet sorts the media names and keeps each once, though the lesson loop and the
		// database query can both yield Video/lesson<n>.mp4.
		TreeSet<String> media = new TreeSet<String>();
		media.add("Video/intro1.mp4");
		media.add("Video/intro2.mp4");
		for (int n = 1; n <= NUMBER_OF_LESSONS; n++) {
			media.add("Video/lesson" + n + ".mp4");
		}
		media.addAll(mediaNamedIn(context, database));
		for (String name : media) {
			entries.put(name, ("placeholder for " + name + "\n").getBytes("UTF-8"));
		}

		File file = new File(CommonValues.getZipPath(true));
		file.getParentFile().mkdirs();
		writeStoredZip(file, entries, CommonValues.mainFilesSize);
		return file;
	}

	// The database exactly as MainDatabase makes it: raw parts android1 to android7 one after another.
	private static byte[] joinRawParts(Context context) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		int[] parts = { R.raw.android1, R.raw.android2, R.raw.android3, R.raw.android4,
				R.raw.android5, R.raw.android6, R.raw.android7 };
		byte[] buffer = new byte[8192];
		for (int part : parts) {
			InputStream in = context.getResources().openRawResource(part);
			int length;
			while ((length = in.read(buffer)) > 0) {
				out.write(buffer, 0, length);
			}
			in.close();
		}
		return out.toByteArray();
	}

	// Lesson videos Video/lesson<LessonOrder>.mp4, each short sentence's Audio/<LessonOrder>-<n>.mp3
	// and each word's Audio/<WLSeqNo>.mp3.
	private static ArrayList<String> mediaNamedIn(Context context, byte[] database) throws IOException {
		// SQLiteDatabase opens a path, not bytes, so the joined database goes to a cache file that
		// the finally block deletes.
		File copy = new File(context.getCacheDir(), "sample-expansion.sqlite");
		FileOutputStream out = new FileOutputStream(copy);
		out.write(database);
		out.close();
		ArrayList<String> names = new ArrayList<String>();
		SQLiteDatabase db = SQLiteDatabase.openDatabase(copy.getPath(), null, SQLiteDatabase.OPEN_READONLY);
		try {
			Cursor c = db.rawQuery("SELECT DISTINCT LessonOrder FROM hhLessonMaster", null);
			while (c.moveToNext()) {
				names.add("Video/lesson" + c.getString(0) + ".mp4");
			}
			c.close();
			c = db.rawQuery("SELECT DISTINCT m.LessonOrder, s.SentenceSeqNo FROM hhLessonShortSentences s"
					+ " JOIN hhLessonMaster m ON m.LessonSeqNo = s.LessonNo", null);
			while (c.moveToNext()) {
				names.add("Audio/" + c.getString(0) + "-" + c.getString(1) + ".mp3");
			}
			c.close();
			c = db.rawQuery("SELECT DISTINCT WLSeqNo FROM hhWL", null);
			while (c.moveToNext()) {
				names.add("Audio/" + c.getString(0) + ".mp3");
			}
			c.close();
		} finally {
			db.close();
			copy.delete();
		}
		return names;
	}

	// A width x height PNG of one RGB colour.
	private static byte[] solidPng(int width, int height, int r, int g, int b) throws IOException {
		ByteArrayOutputStream raw = new ByteArrayOutputStream();
		for (int y = 0; y < height; y++) {
			raw.write(0); // no filter
			for (int x = 0; x < width; x++) {
				raw.write(r);
				raw.write(g);
				raw.write(b);
			}
		}
		ByteArrayOutputStream pixels = new ByteArrayOutputStream();
		DeflaterOutputStream deflater = new DeflaterOutputStream(pixels);
		deflater.write(raw.toByteArray());
		deflater.close();

		ByteArrayOutputStream header = new ByteArrayOutputStream();
		writeInt(header, width);
		writeInt(header, height);
		header.write(8); // bits per sample
		header.write(2); // RGB
		header.write(0);
		header.write(0);
		header.write(0);

		ByteArrayOutputStream png = new ByteArrayOutputStream();
		png.write(new byte[] { (byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n' });
		pngChunk(png, "IHDR", header.toByteArray());
		pngChunk(png, "IDAT", pixels.toByteArray());
		pngChunk(png, "IEND", new byte[0]);
		return png.toByteArray();
	}

	private static void pngChunk(ByteArrayOutputStream png, String type, byte[] data) throws IOException {
		writeInt(png, data.length);
		byte[] typeBytes = type.getBytes("US-ASCII");
		png.write(typeBytes);
		png.write(data);
		CRC32 crc = new CRC32();
		crc.update(typeBytes);
		crc.update(data);
		writeInt(png, (int) crc.getValue());
	}

	private static void writeInt(ByteArrayOutputStream out, int v) {
		out.write(v >>> 24);
		out.write(v >>> 16);
		out.write(v >>> 8);
		out.write(v);
	}

	/**
	 * Writes the entries as a zip of stored entries, then a last stored entry of zeros sized so that
	 * the whole file is totalSize bytes. The zeros are left as a hole in the file, not written.
	 */
	private static void writeStoredZip(File file, Map<String, byte[]> entries, long totalSize) throws IOException {
		ByteArrayOutputStream local = new ByteArrayOutputStream();
		ByteArrayOutputStream central = new ByteArrayOutputStream();
		for (Map.Entry<String, byte[]> e : entries.entrySet()) {
			CRC32 crc = new CRC32();
			crc.update(e.getValue());
			byte[] name = e.getKey().getBytes("UTF-8");
			writeHeaders(local, central, name, crc.getValue(), e.getValue().length);
			local.write(e.getValue());
		}
		byte[] paddingName = PADDING.getBytes("UTF-8");
		// Room left for the zeros: totalSize less the local part with the padding's 30-byte
		// header, the directory with its 46-byte record and the 22-byte end record; e.g. 1000 -
		// (600+30+13) - (200+46+13) - 22 = 76.
		long padding = totalSize - (local.size() + 30 + paddingName.length)
				- (central.size() + 46 + paddingName.length) - 22;
		// Sizes and offsets go in 4-byte fields here, so a total over 0xffffffff bytes can't be
		// described.
		if (padding < 0 || totalSize > 0xffffffffL) {
			throw new IOException("The sample content doesn't fit in " + totalSize + " bytes");
		}
		writeHeaders(local, central, paddingName, zerosCrc(padding), padding);

		ByteArrayOutputStream end = new ByteArrayOutputStream();
		writeLe(end, 0x06054b50, 4);
		writeLe(end, 0, 4); // this disk, the directory's disk
		writeLe(end, entries.size() + 1, 2);
		writeLe(end, entries.size() + 1, 2);
		writeLe(end, central.size(), 4);
		writeLe(end, local.size() + padding, 4);
		writeLe(end, 0, 2); // no comment

		RandomAccessFile raf = new RandomAccessFile(file, "rw");
		try {
			raf.setLength(0);
			raf.write(local.toByteArray());
			// local already holds the padding header, so the directory lands right after the
			// zeros, at the offset the end record gives (643 + 76 = 719 in the example above).
			raf.seek(local.size() + padding);
			raf.write(central.toByteArray());
			raf.write(end.toByteArray());
		} finally {
			raf.close();
		}
	}

	// The local header goes to local; the directory record, which points at it, to central.
	private static void writeHeaders(ByteArrayOutputStream local, ByteArrayOutputStream central,
			byte[] name, long crc, long size) throws IOException {
		int offset = local.size();
		writeLe(local, 0x04034b50, 4);
		writeLe(local, 10, 2); // version needed
		writeLe(local, 0, 2); // flags
		writeLe(local, 0, 2); // stored
		writeLe(local, 0, 2); // time
		writeLe(local, 0x21, 2); // date: 1 Jan 1980
		writeLe(local, crc, 4);
		writeLe(local, size, 4);
		writeLe(local, size, 4);
		writeLe(local, name.length, 2);
		writeLe(local, 0, 2); // no extra field
		local.write(name);

		writeLe(central, 0x02014b50, 4);
		writeLe(central, 10, 2); // version made by
		writeLe(central, 10, 2); // version needed
		writeLe(central, 0, 2);
		writeLe(central, 0, 2);
		writeLe(central, 0, 2);
		writeLe(central, 0x21, 2);
		writeLe(central, crc, 4);
		writeLe(central, size, 4);
		writeLe(central, size, 4);
		writeLe(central, name.length, 2);
		writeLe(central, 0, 2); // extra field
		writeLe(central, 0, 2); // comment
		writeLe(central, 0, 2); // disk
		writeLe(central, 0, 2); // internal attributes
		writeLe(central, 0, 4); // external attributes
		writeLe(central, offset, 4);
		central.write(name);
	}

	private static long zerosCrc(long length) {
		CRC32 crc = new CRC32();
		// Works through the zeros in 1 MiB steps, so the padding is never held in memory.
		byte[] zeros = new byte[1 << 20];
		while (length > 0) {
			int n = (int) Math.min(zeros.length, length);
			crc.update(zeros, 0, n);
			length -= n;
		}
		return crc.getValue();
	}

	private static void writeLe(ByteArrayOutputStream out, long v, int bytes) {
		for (int i = 0; i < bytes; i++) {
			out.write((int) (v >>> (8 * i)));
		}
	}
}
