/*
 * Extends the AndroidX FileProvider without adding or overriding anything.
 */
package com.privitro.selfexamination.util;

import androidx.core.content.FileProvider;

public class MyFileProvider extends FileProvider {
}
