# Unpacks the support AARs onto the class path and makes R for the app and each AAR package.
set -e
T=target; RES=""; PK=""
for a in $T/aars/*.aar; do n=$(basename $a .aar); rm -rf $T/aar/$n; mkdir -p $T/aar/$n; unzip -q -o $a -d $T/aar/$n; unzip -q -o $T/aar/$n/classes.jar -d $T/classes; done
for d in $T/aar/*/; do [ -d "$d/res" ] && RES="$RES -S $d/res" && PK="$PK:$(grep -o 'package="[^"]*"' $d/AndroidManifest.xml | cut -d'"' -f2)"; done
mkdir -p $T/generated-sources/r $T/test-classes/com/android/tools
aapt package -f -m --auto-add-overlay -J $T/generated-sources/r -M src/main/AndroidManifest.xml -S src/main/res $RES \
  -I /usr/share/android-framework-res/framework-res.apk -F $T/resources.ap_ --extra-packages ${PK#:}
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.pelvelor.app.beauty
P
