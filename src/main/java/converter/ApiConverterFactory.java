/*
 * Serves as Retrofit's body converter in both directions. Requests are serialised by Gson as JSON
 * using the declared parameter type. Responses are parsed as a JSON object whose code field
 * decides whether the call succeeds. A failing code surfaces from Retrofit as an IOException, so
 * it reaches the caller's error path like a network failure.
 */
package converter;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Gson converter for the server's envelope {"code":0,"msg":"","data":...}. Code 0 hands on the
 * data (a bean, a list, a string, or null when there is none); any other code fails the call with
 * an exception whose message is the code, e.g. "50001" for too few points.
 */
public final class ApiConverterFactory extends Converter.Factory {
    private static final int CODE_SUCCESS = 0;
    private static final MediaType JSON = MediaType.parse("application/json; charset=UTF-8");

    private final Gson gson = new Gson();

    public static ApiConverterFactory create() {
        return new ApiConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(final Type type, Annotation[] annotations,
                                                            Retrofit retrofit) {
        return new Converter<ResponseBody, Object>() {
            @Override
            public Object convert(ResponseBody value) throws IOException {
                try {
                    JsonObject envelope = gson.fromJson(value.charStream(), JsonObject.class);
                    // A missing code field makes get return null and getAsInt throw, so an
                    // envelope without a code fails the call too.
                    int code = envelope.get("code").getAsInt();
                    if (code != CODE_SUCCESS) {
                        throw new IOException(String.valueOf(code));
                    }
                    JsonElement data = envelope.get("data");
                    // data is decoded with the method's declared type, e.g. List<PurchaseInfo> for
                    // getProductList; absent or JSON-null data yields null for the caller.
                    return data == null || data.isJsonNull() ? null : gson.fromJson(data, type);
                } finally {
                    // Closing in finally releases the response stream whether decoding succeeds or
                    // throws.
                    value.close();
                }
            }
        };
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(final Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        return new Converter<Object, RequestBody>() {
            @Override
            public RequestBody convert(Object value) {
                // Serialising with the declared type rather than the value's runtime class keeps
                // generic parameter types intact.
                return RequestBody.create(JSON, gson.toJson(value, type));
            }
        };
    }
}
