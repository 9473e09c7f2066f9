#!/bin/sh
# Installs the non-Maven build tools from Debian: aapt (v10), the API 29 framework-res.apk it
# compiles against, aidl and unzip. Idempotent.
set -e
if ! command -v aapt >/dev/null || ! command -v aidl >/dev/null || ! command -v unzip >/dev/null \
    || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
  SUDO=; [ "$(id -u)" = 0 ] || SUDO=sudo
  $SUDO apt-get update -qq
  $SUDO env DEBIAN_FRONTEND=noninteractive apt-get install -y -qq aapt android-framework-res aidl unzip
fi
