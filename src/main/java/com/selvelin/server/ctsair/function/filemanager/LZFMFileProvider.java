package com.selvelin.server.ctsair.function.filemanager;

import androidx.core.content.FileProvider;

/**
 * Adds nothing to FileProvider; only its class name differs.
 */
public class LZFMFileProvider extends FileProvider {
}
