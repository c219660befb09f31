/*
 * Parses JSON from a reader or a string with the shared Gson, and turns a null result, such as a
 * JSON null literal or empty input, into NoContentException, so callers get either a non-null
 * value or that exception; toJsonString serializes a Content object with the same Gson.
 */
package app.json;

import com.jalvazo.platform.client.NoContentException;

import java.io.Reader;
import java.lang.reflect.Type;
import java.util.List;

import app.util2.Preconditions2;

/**
 * GsonProvider의 Gson으로 파싱/직렬화하는 유틸.
 * 파싱 결과가 null이면 NoContentException 발생.
 */
public abstract class GsonUtils {
	public static Object parseObject(Reader reader, Type rawType) throws NoContentException {
		Object result = GsonProvider.getInstance().gson.fromJson(reader, rawType);
		if (result == null) {
			throw new NoContentException();
		}
		return result;
	}

	public static Object parseString(String str, Type rawType) throws NoContentException {
		Object result = GsonProvider.getInstance().gson.fromJson(str, rawType);
		if (result == null) {
			throw new NoContentException();
		}
		return result;
	}

	public static List parseList(Reader reader, Type rawType) throws NoContentException {
		// The cast only checks that the result is a List, while element types come from rawType,
		// so pass a parameterized list type to get typed elements.
		List result = (List) GsonProvider.getInstance().gson.fromJson(reader, rawType);
		if (result == null) {
			throw new NoContentException();
		}
		return result;
	}

	public static String toJsonString(Content obj) {
		return (String) Preconditions2.checkNotNull(GsonProvider.getInstance().gson.toJson(obj));
	}
}
