package com.solvefen.adpps.data.source;

import android.content.Context;

import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.solvefen.adpps.data.model.AdConfig;
import com.solvefen.adpps.data.model.AdEntry;
import com.solvefen.adpps.data.model.ConfigEntry;
import com.solvefen.adpps.loader.model.AppProvider;
import com.solvefen.adpps.util.LogUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads this app's row, by package name, from the backend class that the provider names. Results
 * are cached until ParseQuery.clearAllCachedResults().
 */
public class ConfigSource {

    private final AppProvider provider;

    public ConfigSource(AppProvider provider) {
        this.provider = provider;
    }

    /**
     * Blocks on the backend, so subscribe off the main thread. A failed query is passed to the
     * LogUtils listener and completes without a config.
     */
    public Observable<AdConfig> load(final Context context) {
        return Observable.fromCallable(() -> {
            ParseQuery<ParseObject> query = ParseQuery.getQuery(provider.classQuery());
            query.whereEqualTo("packageName", context.getPackageName());
            query.setCachePolicy(ParseQuery.CachePolicy.CACHE_ELSE_NETWORK);
            ParseObject row = query.getFirst();
            AdConfig.Settings settings = new AdConfig.Settings(row.getJSONObject("settings").getBoolean("enabled"));
            return new AdConfig(settings, entries(row.getJSONArray("banners"), AdEntry::new),
                    entries(row.getJSONArray("interstitials"), ConfigEntry::new));
        }).doOnError(e -> {
            if (LogUtils.getInstance().getListener() != null && e instanceof Exception)
                LogUtils.getInstance().getListener().onLog((Exception) e);
        }).onErrorResumeNext(Observable.empty());
    }

    private interface EntryFactory<T> {
        T create(String network, int order, Object keys);
    }

    /**
     * Each element of the array holds a network name and its order.
     */
    private <T> List<T> entries(JSONArray array, EntryFactory<T> factory) throws JSONException {
        List<T> entries = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject entry = array.getJSONObject(i);
            entries.add(factory.create(entry.getString("network"), entry.getInt("order"), provider));
        }
        return entries;
    }
}
