// Stand-in for the salon chain's backend (which we don't have): the HTML pages and the generated
// PNG pictures the stub server serves.
package server;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

class Pages {

	static String esc(String s) {
		if (s == null)
			return "";
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")
				.replace("\n", "<br/>");
	}

	static String page(String title, String body) {
		return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"/>"
				+ "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\"/><title>" + esc(title)
				+ "</title></head><body><h3>" + esc(title) + "</h3>" + body + "</body></html>";
	}

	static String img(String url) {
		return "<p><img style=\"max-width:100%\" src=\"" + esc(url) + "\"/></p>";
	}

	/** A w x h PNG in one colour (RGB), picked from the name so each picture looks different. */
	static byte[] png(String name, int w, int h) {
		int rgb = 0x808080 | (name.hashCode() & 0x7f7f7f);
		try {
			ByteArrayOutputStream raw = new ByteArrayOutputStream();
			DeflaterOutputStream deflated = new DeflaterOutputStream(raw);
			for (int y = 0; y < h; y++) {
				deflated.write(0);
				for (int x = 0; x < w; x++) {
					deflated.write(rgb >> 16);
					deflated.write(rgb >> 8);
					deflated.write(rgb);
				}
			}
			deflated.close();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			DataOutputStream png = new DataOutputStream(out);
			png.write(new byte[] { (byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n' });
			ByteArrayOutputStream headerBytes = new ByteArrayOutputStream();
			DataOutputStream header = new DataOutputStream(headerBytes);
			header.writeInt(w);
			header.writeInt(h);
			header.write(new byte[] { 8, 2, 0, 0, 0 });
			chunk(png, "IHDR", headerBytes.toByteArray());
			chunk(png, "IDAT", raw.toByteArray());
			chunk(png, "IEND", new byte[0]);
			return out.toByteArray();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	private static void chunk(DataOutputStream png, String type, byte[] data) throws IOException {
		byte[] typeBytes = type.getBytes("US-ASCII");
		CRC32 crc = new CRC32();
		crc.update(typeBytes);
		crc.update(data);
		png.writeInt(data.length);
		png.write(typeBytes);
		png.write(data);
		png.writeInt((int) crc.getValue());
	}
}
