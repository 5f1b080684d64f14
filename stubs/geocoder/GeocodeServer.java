// Stand-in for the geocoding server that Gps asks (http://maps.googleapis.com/maps/api/geocode/xml),
// which can't be had here. It serves on 127.0.0.1 as an HTTP proxy would be asked: the app reaches
// it through the JVM's http.proxyHost and http.proxyPort, with the request's absolute URL. It
// answers a reverse lookup (latlng=LAT,LNG) in the Geocoding API's XML form, from the nearest
// place of places.tsv beside it, results from the most specific down; ZERO_RESULTS where no place
// lies within 100 km.
// Start: java stubs/geocoder/GeocodeServer.java [PORT [TABLE]]   (from the project's root)
package geocoder;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

public class GeocodeServer {
	static final double RADIUS_KM = 100;
	static final String[] LEVELS = { "country", "administrative_area_level_1", "locality", "sublocality" };

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
		Path table = Paths.get(args.length > 1 ? args[1] : "stubs/geocoder/places.tsv");
		HttpServer server = start(port, table);
		System.out.println("geocoding stand-in on 127.0.0.1:" + server.getAddress().getPort());
	}

	/** Starts serving on the loopback address (port 0: any free port). */
	public static HttpServer start(int port, Path table) throws IOException {
		List<String[]> places = new ArrayList<String[]>();
		for (String line : Files.readAllLines(table, StandardCharsets.UTF_8)) {
			if (!line.startsWith("#") && !line.trim().isEmpty()) {
				places.add(line.split("\t"));
			}
		}
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/maps/api/geocode/xml", exchange -> {
			String latlng = null;
			String query = exchange.getRequestURI().getRawQuery();
			for (String pair : query == null ? new String[0] : query.split("&")) {
				if (pair.startsWith("latlng=")) {
					latlng = URLDecoder.decode(pair.substring(7), "UTF-8");
				}
			}
			byte[] body = answer(places, latlng).getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "application/xml; charset=UTF-8");
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		return server;
	}

	static String answer(List<String[]> places, String latlng) {
		double lat, lng;
		try {
			String[] parts = latlng.split(",");
			lat = Double.parseDouble(parts[0]);
			lng = Double.parseDouble(parts[1]);
		} catch (RuntimeException e) {
			return response("INVALID_REQUEST", "");
		}
		String[] nearest = null;
		double best = RADIUS_KM;
		for (String[] place : places) {
			double km = distanceKm(lat, lng, Double.parseDouble(place[4]), Double.parseDouble(place[5]));
			if (km <= best) {
				best = km;
				nearest = place;
			}
		}
		if (nearest == null) {
			return response("ZERO_RESULTS", "");
		}
		StringBuilder results = new StringBuilder();
		for (int level = LEVELS.length - 1; level >= 0; level--) {
			results.append(result(nearest, level));
		}
		return response("OK", results.toString());
	}

	/** One result for the place cut at level (0 country .. 3 district). */
	static String result(String[] place, int level) {
		StringBuilder address = new StringBuilder();
		StringBuilder components = new StringBuilder();
		for (int i = 0; i <= level; i++) {
			// a municipality is its own province: its name stands once in the address
			if (i == 0 || !place[i].equals(place[i - 1])) {
				address.append(place[i]);
			}
		}
		for (int i = level; i >= 0; i--) {
			components.append("  <address_component>\n   <long_name>").append(place[i])
					.append("</long_name>\n   <short_name>").append(place[i])
					.append("</short_name>\n   <type>").append(LEVELS[i])
					.append("</type>\n   <type>political</type>\n  </address_component>\n");
		}
		return " <result>\n  <type>" + LEVELS[level] + "</type>\n  <type>political</type>\n"
				+ "  <formatted_address>" + address + "</formatted_address>\n" + components
				+ "  <geometry>\n   <location>\n    <lat>" + place[4] + "</lat>\n    <lng>" + place[5]
				+ "</lng>\n   </location>\n   <location_type>APPROXIMATE</location_type>\n  </geometry>\n"
				+ " </result>\n";
	}

	static String response(String status, String results) {
		return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<GeocodeResponse>\n <status>" + status
				+ "</status>\n" + results + "</GeocodeResponse>\n";
	}

	/** Great-circle distance by the haversine formula, on a sphere of the Earth's mean radius. */
	static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
		double dLat = Math.toRadians(lat2 - lat1);
		double dLng = Math.toRadians(lng2 - lng1);
		double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
				* Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
		return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
	}
}
