/*
 * Runs shell commands through Runtime.exec and returns the started process; execute returns null
 * when starting fails, so callers must check it.
 */
package com.selvelin.server.ctsair.util;

import java.io.IOException;

public class ShellUtils {

    public static Process execute(String command) {
        Process process = null;

        try {
            process = Runtime.getRuntime().exec(command);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return process;
    }

    public static Process clearAppData(String packageName) {
        return execute("pm clear " + packageName);
    }

}
