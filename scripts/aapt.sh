#!/bin/bash
# Links the app's and the AARs' resources with Debian's aapt: R classes, the resource apk for Robolectric, AAR classes into target/classes.
set -e
cd "$(dirname "$0")/.."
T=${AAPT_OUT:-target}; rm -rf $T/aar-x; mkdir -p $T/aar-x
for a in $T/aar/*.aar; do n=$(basename $a .aar); mkdir -p $T/aar-x/$n; unzip -qo $a -d $T/aar-x/$n; done
rm -rf $T/aar-res $T/generated-sources/r; mkdir -p $T/aar-res $T/generated-sources/r $T/classes $T/test-classes/com/android/tools
S=(); P=()
for d in $T/aar-x/*/; do
  n=$(basename $d)
  for j in $d/classes.jar $d/libs/*.jar; do [ -f $j ] && unzip -qo $j -d $T/classes -x 'META-INF/*'; done
  # Kotlin finds a library's top-level functions (e.g. lifecycleScope) through its META-INF/*.kotlin_module.
  [ -f $d/classes.jar ] && unzip -qo $d/classes.jar 'META-INF/*.kotlin_module' -d $T/classes 2>/dev/null || true
  [ -d $d/res ] || continue
  cp -r $d/res $T/aar-res/$n; python3 scripts/fixres.py $T/aar-res/$n
  S+=(-S $T/aar-res/$n); P+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1))
done
# SmartRefreshLayout (kernel, classic header/footer) is built on the support library: move its classes onto AndroidX (Jetifier's job).
python3 scripts/jetify.py $T/classes/com/scwang
# The WeChat SDK's classes say class version 51 (Java 7) but carry no stack map frames, which the JVM needs from 51 on: version 50 is verified without them.
find $T/classes/com/tencent/mm/opensdk -name '*.class' -exec python3 -c 'import sys
for f in sys.argv[1:]:
    b = bytearray(open(f, "rb").read()); b[7] = min(b[7], 50); open(f, "wb").write(b)' {} +
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${S[@]}" \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r \
  --extra-packages $(IFS=:; echo "${P[*]}") -F $T/resources.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.renvovan.rbchat
P
