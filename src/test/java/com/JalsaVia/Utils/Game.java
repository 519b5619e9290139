package com.JalsaVia.Utils;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowLog;

/** The game's side of the bridge: what it receives, and the private calls it makes through JNI. */
final class Game {
    private static final String TO_GAME = "MainGameObject.OnReceiveMessage: ";

    static List<String> received() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            if (item.msg.startsWith(TO_GAME)) {
                messages.add(item.msg.substring(TO_GAME.length()));
            }
        }
        return messages;
    }

    static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    static Object call(String name, Object... args) throws Exception {
        for (Method method : JalsaViaJava.class.getDeclaredMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() == args.length) {
                method.setAccessible(true);
                return method.invoke(null, args);
            }
        }
        throw new NoSuchMethodException(name);
    }

    /** Static state lives as long as the process; each test starts the game anew. */
    static void set(String field, Object value) throws Exception {
        Field f = JalsaViaJava.class.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, value);
    }

    /** Runs the main thread until the condition holds, for at most five seconds. */
    static boolean idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        return condition.getAsBoolean();
    }
}
