/*
 * Empty subclass of FileProvider that inherits all of its behavior.
 */
package com.Telvotor.remote.control.ad.provider;

import android.support.v4.content.FileProvider;

public class GdtProvider extends FileProvider {
}
