/*
 * Static helpers that build, parse and rewrite URLs with Android's Uri. parseQueryMap turns query
 * or fragment strings into HashMaps, where a repeated key becomes a List of values. toQueryString
 * turns such maps back into sorted, encoded strings. applyParams and rebuildUrl reassemble a URL
 * part by part with Uri.Builder and make sure a non-null fragment starts with "!&", which
 * parseFragmentMap removes again through parseQueryMap's trimming. getTemplateUrl looks up a
 * template in the Navigator singleton and fills it through formatUrl and appendQuery.
 */
package com.alrarix.m.app.navigation;

import android.net.Uri;
import android.text.TextUtils;

import com.alrarix.common.log2.DebugLog;
import com.alrarix.m.app.entity.UrlTemplate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * 静态方法集
 */
public class UrlUtils {

	public static String scheme() {
		return "sfht";
	}

	@Deprecated
	public static String buildViewUrlWithParams(String viewKey, HashMap viewParams) {
		String result = scheme() + "://view/" + viewKey;

		List paramList = new ArrayList();
		if (viewParams != null) {
			Set<String> keys = viewParams.keySet();
			for (String key : keys)
				paramList.add(key + "=" + viewParams.get(key));
		}
		return result + "?" + TextUtils.join("&", paramList);
	}

	@Deprecated
	public static String buildViewUrl(String viewKey) {
		return buildViewUrlWithParams(viewKey, null);
	}

	/**
	 * Exact, case-sensitive match against the parsed host; a URL without a host gives false.
	 */
	public static boolean hostMatches(String url, String host) {
		if (TextUtils.isEmpty(url) || TextUtils.isEmpty(host))
			return false;

		Uri uri = Uri.parse(url);
		if (uri == null)
			return false;

		return host.equals(uri.getHost());
	}

	/**
	 * Strips from both ends every character that occurs in charCollection. Example: "?a=1&" with
	 * "?&" scans forward past "?", then backward past "&", giving "a=1"; a string made only of
	 * such characters becomes "".
	 */
	static public String trimChars(String sourceStr, String charCollection) {
		if (sourceStr == null || sourceStr.length() == 0 || charCollection == null || charCollection.length() == 0)
			return sourceStr;

		int position = 0;
		while (position < sourceStr.length()) {
			String token = sourceStr.substring(position, position + 1);
			if (!charCollection.contains(token))
				break;

			position++;
		}

		String newStr = sourceStr.substring(position);

		// A single remaining character needs no backward scan, because the forward scan already
		// stopped on it as a non-matching character.
		if (newStr.length() > 1) {
			position = newStr.length() - 1;
			while (position > 0) {
				String token = newStr.substring(position, position + 1);
				if (!charCollection.contains(token))
					break;

				position--;
			}
			// position stops on the last kept character, so adding one makes it the exclusive end
			// index for substring.
			position++;
			newStr = newStr.substring(0, position);
		}

		return newStr;
	}

	@SuppressWarnings("rawtypes")
	public static HashMap getQueryMap(String url) {
		if (url == null)
			return new HashMap();

		Uri uri = Uri.parse(url);
		if (uri == null)
			return new HashMap();

		return parseQueryMap(uri.getEncodedQuery(), true);
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	public static HashMap parseQueryMap(String queryString, boolean needDecode) {
		if (queryString == null || TextUtils.isEmpty(queryString))
			return new HashMap();

		HashMap queryMap = new HashMap();

		// "key1=xx&key2=yy&key3=zz&key1=zz1"

		// trim leading and trailing '?#;!&'
		String queryingString = trimChars(queryString, "?#;!&");
		try {
			String[] pairs = queryingString.split("&");

			for (int m = 0; m < pairs.length; m++) {
				String pair = pairs[m];
				if (TextUtils.isEmpty(pair))
					continue;

				// A pair without "=" uses its whole text as the key, and its empty value is stored
				// only if that key is still absent. So a bare flag never overwrites an existing
				// value.
				Object oldValue = queryMap.get(pair);

				if (!pair.contains("=")) {
					if (oldValue == null) {
						queryMap.put(pair, "");
					}
					continue;
				}

				// Limit 2 keeps any further "=" in the value, so "x=a=b" gives key x and value
				// "a=b".
				String[] keyValue = pair.split("=", 2);
				String key = keyValue[0];
				String value = keyValue[1];

				if (TextUtils.isEmpty(key))
					continue;

				if (needDecode)
					value = Uri.decode(value);

				oldValue = queryMap.get(key);

				// save array
				if (oldValue == null) {
					queryMap.put(key, value);
					continue;
				}

				if (oldValue instanceof List) {
					((List) oldValue).add(value);
					continue;
				}

				// On a key's second occurrence the stored String is replaced by a List holding
				// both values; later occurrences append to that List.
				List arrayValue = new ArrayList();
				arrayValue.add((String) oldValue);
				arrayValue.add(value);
				queryMap.put(key, arrayValue);

			}
		} catch (Exception e) {
			// On an exception the map is returned with the pairs parsed before it.
			DebugLog.logError(e.toString());
		}

		return queryMap;
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	public static String toQueryString(HashMap queryMap) {
		if (queryMap == null)
			return "";

		int count = queryMap.size();

		if (count == 0)
			return "";

		try {
			String queryString = "";
			Boolean isFirst = true;

			List<String> keys = new ArrayList<String>(queryMap.keySet());
			Collections.sort(keys);

			for (String key : keys) {

				Object value = queryMap.get(key);

				// simple key-value
				if (value instanceof String) {
					String normalValue = (String) value;
					if (!TextUtils.isEmpty(normalValue)) {
						if (isFirst) {
							// Uri.encode with an empty allow list escapes "&" and "=" as well, so
							// the values survive a later parseQueryMap.
							queryString += key + "=" + Uri.encode(normalValue, "");
							isFirst = false;
						}
						else {
							queryString += "&" + key + "=" + Uri.encode(normalValue, "");
						}
					}
				}
				// sort array
				else if (value instanceof List) {
					List arrayValue = new ArrayList((List) value);
					Collections.sort(arrayValue);

					for (Object valueItem : arrayValue) {
						String itemString = (String) valueItem;
						if (!TextUtils.isEmpty(itemString)) {
							if (isFirst) {
								queryString += key + "=" + Uri.encode(itemString, "");
								isFirst = false;
							}
							else {
								queryString += "&" + key + "=" + Uri.encode(itemString, "");
							}
						}
					}
				}
			}
			return queryString;
		} catch (Exception e) {
			// Any exception, such as a List item that is not a String, yields an empty string.
			DebugLog.logError(e.toString());
			return "";
		}
	}

	@SuppressWarnings("rawtypes")
	public static String normalizeUrl(String inputUrl) {
		if (TextUtils.isEmpty(inputUrl))
			return "";

		Uri uri = Uri.parse(inputUrl);
		if (uri == null)
			return "";

		Uri.Builder builder = new Uri.Builder();

		String scheme = uri.getScheme();
		if (scheme != null)
			builder.scheme(scheme);

		String authority = uri.getEncodedAuthority();
		if (authority != null)
			builder.encodedAuthority(authority);

		String host = uri.getHost();
		if (host != null) {
			int port = uri.getPort();
			String totalHost = host + (port > 0 ? (":" + Integer.toString(port)) : "");
			builder.encodedOpaquePart(totalHost);
		}

		String path = uri.getEncodedPath();
		if (path != null)
			builder.encodedPath(path);

		return builder.build().toString();
	}

	@SuppressWarnings("rawtypes")
	public static String applyParams(String inputUrl, HashMap queryMap, HashMap fragmentMap) {
		if (TextUtils.isEmpty(inputUrl))
			return "";

		Uri uri = Uri.parse(inputUrl);
		if (uri == null)
			return "";

		Uri.Builder builder = new Uri.Builder();

		String scheme = uri.getScheme();
		if (scheme != null)
			builder.scheme(scheme);

		String authority = uri.getEncodedAuthority();
		if (authority != null)
			builder.encodedAuthority(authority);

		String host = uri.getHost();
		if (host != null) {
			int port = uri.getPort();
			String totalHost = host + (port > 0 ? (":" + Integer.toString(port)) : "");
			builder.encodedOpaquePart(totalHost);
		}

		String path = uri.getEncodedPath();
		if (path != null)
			builder.encodedPath(path);

		String query = queryMap != null ? toQueryString(queryMap) : uri.getEncodedQuery();
		if (query != null)
			builder.encodedQuery(query);

		String fragment = fragmentMap != null ? toQueryString(fragmentMap) : uri.getEncodedFragment();
		if (fragment != null) {
			if (!fragment.startsWith("!&"))
				fragment = "!&" + fragment;
			builder.encodedFragment(fragment);
		}

		return builder.build().toString();
	}

	@SuppressWarnings("rawtypes")
	public static String buildUrlWithParams(String inputUrl, HashMap queryMap) {
		return applyParams(inputUrl, queryMap, null);
	}

	@SuppressWarnings("rawtypes")
	public static String rebuildUrl(String inputUrl, String newScheme, String newHost, int newPort) {
		if (TextUtils.isEmpty(inputUrl))
			return "";

		Uri uri = Uri.parse(inputUrl);
		if (uri == null)
			return "";

		Uri.Builder builder = new Uri.Builder();

		if (newScheme != null) {
			builder.scheme(newScheme);
		}
		else {
			String scheme = uri.getScheme();
			if (scheme != null)
				builder.scheme(scheme);
		}

		String authority = uri.getEncodedAuthority();
		if (authority != null)
			builder.encodedAuthority(authority);

		if (newHost != null) {
			String totalHost = newHost + (newPort > 0 ? (":" + Integer.toString(newPort)) : "");
			builder.encodedOpaquePart(totalHost);
		}
		else {
			String host = uri.getHost();
			if (host != null) {
				int port = uri.getPort();
				String totalHost = host + (port > 0 ? (":" + Integer.toString(port)) : "");
				builder.encodedOpaquePart(totalHost);
			}
		}

		String path = uri.getEncodedPath();
		if (path != null)
			builder.encodedPath(path);

		String query = uri.getEncodedQuery();
		if (query != null)
			builder.encodedQuery(query);

		String fragment = uri.getEncodedFragment();
		if (fragment != null) {
			if (!fragment.startsWith("!&"))
				fragment = "!&" + fragment;
			builder.encodedFragment(fragment);
		}

		return builder.build().toString();
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	public static HashMap parseFragmentMap(String inputUrl, boolean needDecode) {
		if (inputUrl == null)
			return new HashMap();

		Uri uri = Uri.parse(inputUrl);
		if (uri == null)
			return new HashMap();

		return parseQueryMap(uri.getEncodedFragment(), needDecode);
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	static public String appendQuery(String inputUrl, HashMap queryMap) {
		List paramList = new ArrayList();
		Set<String> keys = queryMap.keySet();
		for (String key : keys) {
			paramList.add(key + "=" + queryMap.get(key));
		}
		String paramString = TextUtils.join("&", paramList);

		if (inputUrl.contains("#!"))
			return inputUrl + "&" + paramString;
		else
			return inputUrl + "#!&" + paramString;
	}

	/**
	 * If fieldName is present in the map, its value fills the format specifier, e.g. "a/%s" with 7
	 * gives "a/7"; a format error is logged and the template kept. The whole map, including that
	 * field, is then appended as fragment parameters.
	 */
	static public String formatUrl(String templateUrl, HashMap paramsMap, String fieldName) {
		if (fieldName != null && paramsMap.get(fieldName) != null) {
			String templateKey = paramsMap.get(fieldName).toString();

			try {
				String newUrl = String.format(templateUrl, templateKey);
				templateUrl = newUrl;
			} catch (Throwable throwable) {
				DebugLog.logError(throwable.toString());
			}
		}

		return appendQuery(templateUrl, paramsMap);
	}

	static public boolean hasHost(String inputUrl) {
		if (TextUtils.isEmpty(inputUrl))
			return false;

		Uri uri = Uri.parse(inputUrl);
		if (uri == null)
			return false;

		return !TextUtils.isEmpty(uri.getHost());
	}

	static public String joinPathSegments(String inputUrl) {
		if (TextUtils.isEmpty(inputUrl))
			return "";

		Uri uri = Uri.parse(inputUrl);
		if (uri == null)
			return "";

		StringBuilder sb = new StringBuilder();
		boolean isFirst = true;
		for (String section : uri.getPathSegments()) {
			if (TextUtils.isEmpty(section))
				continue;

			if (isFirst)
				isFirst = false;
			else
				sb.append("/");
			sb.append(section.toLowerCase());
		}

		return sb.toString();
	}

	@SuppressWarnings("rawtypes")
	public static String getTemplateUrl(String templateName, HashMap paramsMap) {
		UrlTemplate config = Navigator.getInstance().getConfig(templateName);
		if (config == null || config.pattern == null)
			return "";

		return config.placeholder == null ? config.pattern : formatUrl(config.pattern, paramsMap, config.placeholder);
	}
}
