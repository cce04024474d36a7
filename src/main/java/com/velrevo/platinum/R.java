package com.velrevo.platinum;

public final class R {
    public static final class layout {
        public static final int main=0x7f07000c;
    }
    public static final class string {
        public static final int app_name=0x7f090004;
        public static final int hello=0x7f09000f;
    }
}
