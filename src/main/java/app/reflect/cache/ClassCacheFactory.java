/*
 * Chooses the ClassCache implementation for a compute function. The static initializer sets
 * SUPPORTS_CLASS_VALUE and separately probes for java.lang.ClassValue. A failed lookup is wrapped
 * in a Kotlin Result failure rather than thrown. create reads the flag: true gives a
 * ClassValueCache and false gives a ConcurrentCache. With the flag set to false here, every call
 * returns a new ConcurrentCache.
 */
package app.reflect.cache;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Result;

public abstract class ClassCacheFactory {
    public static final boolean SUPPORTS_CLASS_VALUE;

    static {
        // The flag stays false; the ClassValue probe below does not change it.
        SUPPORTS_CLASS_VALUE = false;
        Object result;
        try {
            result = Class.forName("java.lang.ClassValue");
        }
        catch (Throwable throwable) {
            result = kotlin.ResultKt.createFailure(throwable);
        }
        if (!(result instanceof Result.Failure)) {
            result = true;
        }
        Object probe = result;
        ((Boolean) (probe instanceof Result.Failure ? Boolean.FALSE : probe)).booleanValue();
    }
    
    public static final ClassCache create(final Function1 function1) {
        Intrinsics.checkNotNullParameter(function1, "compute");
        ClassCache classCache;
        if (ClassCacheFactory.SUPPORTS_CLASS_VALUE) {
            classCache = new ClassValueCache(function1);
        }
        else {
            classCache = new ConcurrentCache(function1);
        }
        return classCache;
    }
}
