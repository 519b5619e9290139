package com.fensario.gp.resources;

public final class R {
    public static final class xml {
        public static final int file_paths = 2132082689;
        public static final int network_config = 2132082692;
        public static final int network_security_config = 2132082693;
        public static final int provider_paths = 2132082694;

        private xml() {
        }
    }

    private R() {
    }
}
