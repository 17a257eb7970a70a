#!/bin/sh
# Packs src/main/res into target/resources.ap_ with each id fixed to R.java's, through a
# public.xml made from R.java; takes androidx.test:monitor's classes.jar out of its AAR.
# $1: the android-all jar, $2: the monitor AAR.
set -e
mkdir -p target/public/values target/monitor
awk 'BEGIN { print "<resources>" }
  /static final class/ { type = $5 }
  /static int/ { name = $4; if (type == "style") gsub("_", ".", name); sub(";", "", $6)
    printf "  <public type=\"%s\" name=\"%s\" id=\"%s\"/>\n", type, name, $6 }
  END { print "</resources>" }' src/main/java/com/calrodor/StocksKE/R.java > target/public/values/public.xml
aapt package -f -M src/main/AndroidManifest.xml -S src/main/res -S target/public --auto-add-overlay \
  -I "$1" -F target/resources.ap_
cd target/monitor && jar xf "$2" classes.jar
