/*
 * A broadcast receiver whose onReceive is empty, so every intent it gets is ignored.
 */
package com.selvelin.server.ctsair.ui.nklyzc2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class Hvmqea0Receiver extends BroadcastReceiver {

   @Override
   public void onReceive(Context context, Intent intent)
   {
     
   }
}
