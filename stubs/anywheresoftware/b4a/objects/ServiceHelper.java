// Stand-in for the B4A runtime's ServiceHelper: a service module's helper, and StarterHelper, which
// holds back activities and services until the starter service has run its Service_Create.
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.BA;

import java.util.ArrayList;

public class ServiceHelper {
    private final Service service;

    public ServiceHelper(Service service) {
        this.service = service;
    }

    public static void init() {
    }

    public void StopAutomaticForeground() {
        service.stopForeground(true);
    }

    public static class StarterHelper {
        private static boolean starterDone;
        private static final ArrayList<Runnable> waiting = new ArrayList<Runnable>();

        private static boolean ready(Context context) {
            if (starterDone)
                return true;
            try {
                context.startService(new Intent(context, Class.forName(context.getPackageName() + ".starter")));
            } catch (ClassNotFoundException e) {
                return true;
            }
            return false;
        }

        /** True when the activity may lay itself out now; else it runs once starter is done. */
        public static boolean startFromActivity(Activity activity, BA ba, Runnable waitForLayout, boolean b4aActivity) {
            if (ready(activity))
                return true;
            waiting.add(waitForLayout);
            return false;
        }

        public static boolean startFromServiceCreate(BA ba, boolean isStarter) {
            return isStarter || ready(ba.context);
        }

        public static boolean onStartCommand(BA ba, Runnable handleStart) {
            if (!starterDone && !(ba.service != null && ba.service.getClass().getSimpleName().equals("starter")))
                return false;
            handleStart.run();
            return true;
        }

        public static void addWaitForLayout(Runnable r) {
            waiting.add(r);
        }

        public static void removeWaitForLayout() {
        }

        /** Called by starter once its Service_Create has run: releases everything held back. */
        public static void runWaitForLayouts() {
            starterDone = true;
            ArrayList<Runnable> list = new ArrayList<Runnable>(waiting);
            waiting.clear();
            for (Runnable r : list)
                BA.handler.post(r);
        }

        public static IntentWrapper handleStartIntent(Intent intent, ServiceHelper service, BA ba) {
            IntentWrapper iw = new IntentWrapper();
            iw.setObject(intent == null ? new Intent() : intent);
            return iw;
        }

        public static void startServiceFromReceiver(Context context, Intent intent, boolean foreground, Class<?> ba) {
            // foreground is ignored here, while B4A starts the service as a foreground service on
            // newer Android when it is true.
            context.startService(intent);
        }
    }
}
