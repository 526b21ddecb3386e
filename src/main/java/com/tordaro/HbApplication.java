/*
 * Empty subclass that adds nothing to Application's behaviour.
 */
package com.tordaro;

import android.app.Application;

public class HbApplication extends Application {
}
