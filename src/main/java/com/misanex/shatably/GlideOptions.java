package com.misanex.shatably;

import com.bumptech.glide.request.RequestOptions;

/**
 * The request options of Glide's generated API. The app adds no options of its own, so it adds
 * nothing to RequestOptions.
 */
public final class GlideOptions extends RequestOptions implements Cloneable {
}
