// Stand-in for Crashlytics, Fabric's crash reporter: it reports nothing.
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
}
