package bfv.desktop;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class BFVDesktop {
	public static Properties properties = new Properties();

	static {
		try (InputStream in = BFVDesktop.class.getResourceAsStream("/BFVDesktop.properties")) {
			properties.load(in);
		} catch (IOException e) {
			throw new ExceptionInInitializerError(e);
		}
	}
}
