// Stand-in for com.tencent.mmkv.MMKVRecoverStrategic (MMKV's native library can't load on the JVM).
package com.tencent.mmkv;

public enum MMKVRecoverStrategic {
    OnErrorDiscard, OnErrorRecover
}
