/*
 * Pairs a view id and a JSON key with a converter looked up by name in a static, process-wide
 * registry. The registry starts with ten built-in names, and register adds or replaces entries.
 * The constructor resolves the name once and keeps the instance, so a new name must be registered
 * before any binding uses it.
 */
package com.alnora.convert;

import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.Map;

public final class ConverterBinding {

    /**
     * One converter instance per name is shared by every binding built with that name, so any
     * state kept in a converter is shared by all of their views.
     */
    private static Map<String, ValueConverter> converters = new HashMap<String, ValueConverter>(100);
    static {
        converters.put("text", new TextConverter());
        converters.put("img", new BitmapConverter());
        converters.put("file_img_ignore_null", new FileImageIgnoreNullConverter());
        converters.put("file_img", new FileImageConverter());
        converters.put("url_img", new UrlImageConverter());
        converters.put("url_avatar", new UrlAvatarConverter());
        converters.put("positive_visible", new PositiveVisibleConverter());
        converters.put("double", new DoubleConverter());
        converters.put("int", new IntConverter());
        converters.put("percentage", new PercentageConverter());
        
        
    }

    /**
     * Placeholder avatar shared by all bindings; UrlAvatarConverter decodes it on first use.
     */
    static Bitmap defaultImage;

    public static void register(String name, ValueConverter converter) {
        converters.put(name, converter);
    }

    private int viewId;

    private String key;

    private ValueConverter converter;

    /**
     * 初始化一个新的类ConverterBinding的实例。
     *
     * @param viewId 对应的视图iD
     * @param key  json中的键值
     * @param name 对应的转换器  R_LayoutID  Type("text","img","file_img")
     */
    public ConverterBinding(int viewId, String key, String name) {
        // An unknown name fails here, at construction, rather than later during binding.
        ValueConverter conv = converters.get(name);
        if (conv == null) {
            throw new IllegalArgumentException("Can't get converter using key:" + name);
        }
        this.viewId = viewId;
        this.key = key;
        this.converter = conv;
    }

    public final int getViewId() {
        return viewId;
    }

    public final String getKey() {
        return key;
    }

    public final ValueConverter getConverter() {
        return converter;
    }


}
