/*
 * Builds one shared OkHttp client and Retrofit instance and exposes the game's server calls as
 * RxJava Observables. getInstance creates the singleton. Its constructor builds Retrofit on the
 * client from createClient, and getApiService then creates the interface proxy that every wrapper
 * method calls. Requests pass through a cache interceptor and a logging interceptor. The cache
 * interceptor forces cached answers when NetworkUtils reports no network and rewrites the
 * response's cache headers. The logging interceptor records only paths, header names and sizes.
 * Each wrapper runs its call on the IO scheduler and delivers results on the Android main thread,
 * and nothing is sent until a caller subscribes.
 */
package app.api;

import config.ServerUrls;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import net.renverix.guessstar.base.app.AppHelper;
import net.renverix.guessstar.bean.AppUser;
import net.renverix.guessstar.bean.Level;
import net.renverix.guessstar.bean.OrderInfo;
import net.renverix.guessstar.bean.Point;
import net.renverix.guessstar.bean.PrizedInfo;
import net.renverix.guessstar.bean.PurchaseInfo;
import net.renverix.guessstar.bean.RankerInfo;
import net.renverix.guessstar.bean.SignInfo;
import net.renverix.guessstar.bean.StarInfo;
import net.renverix.guessstar.util.Logger;
import net.renverix.guessstar.util.NetworkUtils;
import net.renverix.guessstar.util.VersionUtils;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import converter.ApiConverterFactory;

import api.ApiService;

import rx.Observable;

import static rx.android.schedulers.AndroidSchedulers.mainThread;
import static rx.schedulers.Schedulers.io;

// Retrofit管理类
public class RetrofitManager {

    private final static String TAG = "RetrofitManager";

    /**
     * Used only as the connect timeout, so read and write timeouts keep OkHttp's defaults.
     */
    private static final long TIMEOUT_SECONDS = 30;

    /**
     * Worked value: 30 × 24 × 60 × 60 = 2,592,000 seconds.
     */
    private static final long MAX_STALE_SECONDS = 30 * 24 * 60 * 60; // 此处设置为30天

    /**
     * Paired with CACHE_CONTROL_ONLINE in cacheControlHeader, which picks one of the two by
     * network state.
     */
    private static final String CACHE_CONTROL_OFFLINE = "only-if-cached, max-stale=" + MAX_STALE_SECONDS;

    private static final String CACHE_CONTROL_ONLINE = "max-age=0";    // max-age=0

    /**
     * Static, so one client and one cache directory serve the whole process. It is volatile so
     * that a thread passing the unlocked null test in createClient sees a fully built client.
     */
    private static volatile OkHttpClient httpClient = null;
    /**
     * Static but assigned in the private constructor, so it is set once getInstance has run, and
     * getApiService reads it from there.
     */
    private static Retrofit retrofit;
    private static volatile RetrofitManager instance = null;
    /**
     * Created on the first getApiService call and reused for every later call.
     */
    private ApiService apiService;
    // create httpClient with cache controlling.
    private OkHttpClient createClient() {
        // The outer test skips the lock once the client exists. The inner test stops two threads
        // that both saw null from building two clients over the same cache directory.
        if (httpClient == null) {
            synchronized (RetrofitManager.class) {
                if (httpClient == null) {
                    // create a cache in local cache directory, and the maximum is 100M
                    Cache cache = new Cache(new File(AppHelper.appContext.getCacheDir(), "HttpCache"), 1024L * 1024 * 100);
                    // The cache size works out to 1024 × 1024 × 100 = 104,857,600 bytes, kept in
                    // long arithmetic by 1024L. cacheInterceptor is added at both levels. As an
                    // application interceptor it rewrites the request before the cache is
                    // consulted. As a network interceptor it rewrites server responses before
                    // OkHttp stores them.
                    httpClient = new OkHttpClient.Builder()
                            .cache(cache)
                            .addNetworkInterceptor(cacheInterceptor)
                            .addInterceptor(cacheInterceptor)
                            .addInterceptor(loggingInterceptor)
                            .retryOnConnectionFailure(true)
                            .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                            .build();
                }
            }
        }
        return httpClient;
    }


    private RetrofitManager() {
        // Field initializers run before this constructor body, so cacheInterceptor and
        // loggingInterceptor are already set when createClient reads them here.
        retrofit = new Retrofit.Builder()
                .baseUrl(ServerUrls.getBaseUrl())
                .client(createClient())
                .addConverterFactory(ApiConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    /**
     * Uses the same double-checked pattern as createClient. The first call builds the Retrofit
     * instance and, if it does not exist yet, the shared client as well.
     */
    public static RetrofitManager getInstance() {
        if (instance == null) {
            synchronized (RetrofitManager.class) {
                if (instance == null) {
                    instance = new RetrofitManager();
                }
            }
        }
        return instance;
    }

    public ApiService getApiService() {
        if (apiService == null) {
            apiService = retrofit.create(ApiService.class);
        }
        return apiService;
    }

    // 缓存控制拦截器
    private Interceptor cacheInterceptor = new Interceptor() {

        @Override
        public Response intercept(Chain chain) throws IOException {
            // With no network the request gets CacheControl.FORCE_CACHE, so OkHttp answers from
            // the cache however stale the entry is, or with a 504 response when nothing is cached.
            // With a network the request passes on unchanged.
            Request request = chain.request();
            if (!NetworkUtils.isNetworkAvailable(AppHelper.appContext)) {
                request = request.newBuilder()
                        .cacheControl(CacheControl.FORCE_CACHE)
                        .build();
                Logger.w(TAG, "no network");
            }
            Response originalResponse = chain.proceed(request);
            // Network state is read again after the call, so a connection lost or regained during
            // the request decides which headers the response gets.
            if (NetworkUtils.isNetworkAvailable(AppHelper.appContext)) {
                // 有网络时 设置缓存为默认值
                String cacheControl = request.cacheControl().toString();
                return originalResponse.newBuilder()
                        .header("Cache-Control", cacheControl)
                        .header("Content-Type", "application/json")
                        .removeHeader("Pragma")
                        .build();
            } else {
                // 无网络时，只使用缓存
                return originalResponse.newBuilder()
                        .header("Cache-Control", "public, only-if-cached," + MAX_STALE_SECONDS)
                        .removeHeader("Pragma")
                        .build();
            }
        }
    };

    /**
     * Logs a request summary and the response size without writing query parameters, header values
     * or body contents.
     */
    private Interceptor loggingInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            Logger.i("-----------------------开始打印请求数据-----------------------");
            if (request != null) {
                // The query holds the token, and header values and bodies may hold tokens or the
                // password digest: only the path, header names and sizes are logged.
                Logger.i(request.method() + " " + request.url().encodedPath());
                Headers headers = request.headers();
                if (headers != null) {
                    Logger.i("headers : " + headers.names());
                }
                RequestBody body = request.body();
                if (body != null) {
                    // The body is copied into a throwaway buffer only to count its bytes, and
                    // chain.proceed still sends the original RequestBody.
                    Buffer requestBuffer = new Buffer();
                    body.writeTo(requestBuffer);
                    Logger.i("body : " + requestBuffer.size() + " bytes");
                }
            }
            Logger.i("-----------------------结束打印请求数据-----------------------");

            Response response = chain.proceed(request);
            ResponseBody responseBody = response.body();
            // Gives -1 when the server sent no length, as with chunked responses.
            long contentLength = responseBody.contentLength();
            BufferedSource source = responseBody.source();
            // The whole body is held in memory, so its size is known. Only the size is logged, and
            // the caller still receives the full body.
            source.request(Long.MAX_VALUE); // Buffer the entire body.
            Buffer responseBuffer = source.buffer();

            Charset charset = Charset.forName("UTF-8");
            MediaType contentType = responseBody.contentType();
            if (contentType != null) {
                try {
                    // If the declared charset is unsupported, the response is returned at once and
                    // its size is never logged.
                    charset = contentType.charset(charset);
                } catch (UnsupportedCharsetException e) {
                    Logger.w(TAG, "Couldn't decode the response body; charset is likely " +
                            "malformed.");
                    return response;
                }
            }
            // Only a declared length of 0 skips the size lines. An unknown length of -1 passes
            // this test, so the buffered byte count is still logged.
            if (contentLength != 0) {
                Logger.i("-----------------------开始打印响应数据-----------------------");
                Logger.i(responseBuffer.size() + " bytes");
                Logger.i("-----------------------结束打印响应数据-----------------------");
            }

            return response;
        }
    };

    /**
     * 获取最新等级
     */
    public Observable<Level> getLevel(String token) {
        // Every wrapper below follows this pattern. subscribeOn(io()) runs the HTTP call on the IO
        // scheduler, observeOn(mainThread()) delivers onNext and onError on the Android main
        // thread so views can be updated, and unsubscribeOn(io()) keeps unsubscription off the
        // main thread. No request is made until something subscribes.
        return getApiService().getLevelCount(token)
                .subscribeOn(io())
                .observeOn(mainThread())
                .unsubscribeOn(io());
    }

    public Observable<AppUser> loginUser(AppUser user) {
        return getApiService().login(user)
                .subscribeOn(io())
                .observeOn(mainThread())
                .unsubscribeOn(io());
    }

    public Observable<AppUser> register(AppUser appUser) {
        return getApiService().register(appUser)
                .subscribeOn(io())
                .observeOn(mainThread())
                .unsubscribeOn(io());
    }

    /**
     * The app's version name is sent along with the signed parameter string that GameModel builds.
     */
    public Observable<StarInfo> getStarInfo(String params) {
        return getApiService()
                .getLevelInfo(VersionUtils.getVersionName(), params)
                .subscribeOn(io())
                .observeOn(mainThread())
                .unsubscribeOn(io());
    }

    /**
     * page goes to the API exactly as given, with no range check here.
     */
    public Observable<RankerInfo> getRankerInfo(int page) {
        return getApiService().getAllUserLevelInfo(page)
                .subscribeOn(io())
                .observeOn(mainThread())
                .unsubscribeOn(io());
    }

    /**
     * max-age=0 makes any cached copy count as stale at once, so it must be revalidated while
     * online. Offline, the other directive accepts entries up to 30 days stale.
     */
    private String cacheControlHeader() {
        return NetworkUtils.isNetworkAvailable(AppHelper.appContext) ? CACHE_CONTROL_ONLINE : CACHE_CONTROL_OFFLINE;
    }



    /**
     * 获取签到信息.
     */

    public Observable<SignInfo> getSignInfo(String token) {
        return getApiService()
                .getUserSignInfo(token)
                .subscribeOn(io())
                .observeOn(mainThread())
                .unsubscribeOn(io());
    }
    /**
     * 签到.
     */

    public Observable<String> signIn(String token) {
        return getApiService()
                .activitySign(token)
                .subscribeOn(io())
                .observeOn(mainThread())
                .unsubscribeOn(io());
    }

    public Observable<String> submitPoint(String token, Point point) {
        return getApiService()
                .uploadUserIntegral(token, point)
                .subscribeOn(io())
                .observeOn(mainThread())
                .unsubscribeOn(io());
    }

    /**
     * submitPoint and updatePoint both send the token with a Point. They differ in endpoint and
     * result type: submitPoint yields a String, while this one yields the updated Point.
     */
    public Observable<Point> updatePoint(String token, Point point) {
        return getApiService()
                .updateUserIntegral(token, point)
                .subscribeOn(io())
                .observeOn(mainThread())
                .unsubscribeOn(io());
    }

    public Observable<Point> getPoint(String token) {
        return getApiService()
                .getIntegral(token)
                .subscribeOn(io())
                .observeOn(mainThread())
                .unsubscribeOn(io());
    }

    /**
     * The only wrapper that takes no argument, so the product list is requested without a token.
     */
    public Observable<List<PurchaseInfo>> getPurchases() {
        return getApiService()
                .getProductList()
                .subscribeOn(io())
                .observeOn(mainThread())
                .unsubscribeOn(io());
    }

    public Observable<String> createOrder(String token, OrderInfo info) {
        return getApiService()
                .pay(token, info)
                .subscribeOn(io())
                .observeOn(mainThread())
                .unsubscribeOn(io());
    }

    /**
     * Keyed by the user account rather than a token, unlike the token-based wrappers above.
     */
    public Observable<PrizedInfo> getPrizedInfo(String userAccount) {
        return getApiService()
                .getUserCertAwards(userAccount)
                .subscribeOn(io())
                .observeOn(mainThread())
                .unsubscribeOn(io());
    }


}
