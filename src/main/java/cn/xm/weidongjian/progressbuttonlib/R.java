package cn.xm.weidongjian.progressbuttonlib;

public final class R {
    private R() {}

    public static final class string {
        private string() {}
        public static final int action_settings = 0x7f0f0037;
        public static final int app_name = 0x7f0f0039;
        public static final int hello_world = 0x7f0f0078;
    }
}
