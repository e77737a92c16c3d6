#!/bin/bash
# Build step (Maven runs it before compiling): unpacks the AARs that Maven copied to target/dependency,
# puts their classes in target/classes, and has Debian's aapt make the resource APK and every R class.
set -e
t=$PWD/target
rm -rf $t/aar $t/r && mkdir -p $t/aar $t/r $t/classes/com/android/tools
res= pkgs=
for a in $t/dependency/*.aar; do
  d=$t/aar/$(basename $a .aar)
  unzip -qo $a -d $d
  [ ! -f $d/classes.jar ] || unzip -qo $d/classes.jar -d $t/classes
  [ -d $d/res ] || continue
  # aapt v1 reads <id name="x"/> in values as an error.
  grep -rl '<id name=' $d/res | xargs -r sed -i 's/<id name=/<item type="id" name=/g'
  res="$res -S $d/res"
  pkgs="$pkgs:$(grep -o 'package="[^"]*"' $d/AndroidManifest.xml | cut -d'"' -f2)"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res \
  -I /usr/share/android-framework-res/framework-res.apk -F $t/app.apk -J $t/r --extra-packages ${pkgs#:}
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\n' $t/app.apk $PWD/src/main/AndroidManifest.xml \
  > $t/classes/com/android/tools/test_config.properties
