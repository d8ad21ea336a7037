#!/bin/bash
# Unpacks the support-library aars and compiles all resources (the app's, the stand-ins' in
# stubs/res and the aars') with Debian's aapt; writes Robolectric's test_config.properties.
set -e
t=target
rm -rf $t/aar-x && mkdir -p $t/aar-x $t/classes $t/generated-sources/r
res=()
pk=(com.haibin.calendarview com.allen.library com.jkb.vcedittext com.tobo.android.pickers com.tobo.indexrv com.zhy.view.flowlayout com.tobo.groupadapter)
for a in $t/aar/*.aar; do
  n=$(basename $a .aar); d=$t/aar-x/$n
  unzip -qo $a -d $d
  [ -f $d/classes.jar ] && unzip -qo $d/classes.jar -d $t/classes -x 'META-INF/*' 2>/dev/null
  [ -d $d/res ] && res+=(-S $d/res)
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)
  [ "$p" != android.support.transition ] && pk+=($p)
done
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -S src/main/res -S stubs/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r \
  --extra-packages $(IFS=:; echo "${pk[*]}") -F $t/resources.ap_
mkdir -p $t/test-classes/com/android/tools
cat > $t/test-classes/com/android/tools/test_config.properties <<P
android_resource_apk=$PWD/$t/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
P
