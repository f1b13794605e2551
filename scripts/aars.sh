#!/bin/bash
# Unpacks the AARs that Maven copied to target/aar-files (classes onto the
# class path, res and manifests to target/aars), then makes R for every
# package and the resource APK that Robolectric reads, with Debian's aapt.
set -e
cd "$(dirname "$0")/.."
T=target
FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/aars $T/classes $T/test-classes/com/android/tools $T/generated-sources/r
stamp=$T/aars/.stamp
if [ ! -f $stamp ] || [ scripts/aars.sh -nt $stamp ] || [ -n "$(find $T/aar-files -newer $stamp -name '*.aar')" ]; then
  rm -rf $T/aars; mkdir -p $T/aars
  for f in $T/aar-files/*.aar; do
    n=$(basename "$f" .aar); d=$T/aars/$n; mkdir -p $d
    unzip -qo "$f" -d $d.tmp
    [ -f $d.tmp/classes.jar ] && unzip -qo $d.tmp/classes.jar -d $T/classes -x 'META-INF/*'
    # Kotlin finds a library's top-level functions (material-dialogs' customView) through these
    [ -f $d.tmp/classes.jar ] && { unzip -qo $d.tmp/classes.jar 'META-INF/*.kotlin_module' -d $T/classes 2>/dev/null || true; }
    # the support library 28 AARs give ARouter and SmartRefreshLayout their classes only: their
    # attrs clash with androidx's
    case $n in support-*|*-28.0.0) rm -rf $d.tmp; continue;; esac
    [ -f $d.tmp/AndroidManifest.xml ] && cp $d.tmp/AndroidManifest.xml $d/
    if [ -d $d.tmp/res ] && [ -n "$(ls -A $d.tmp/res)" ]; then
      cp -r $d.tmp/res $d/res
      find $d/res -path '*/values*' -name '*.xml' -exec sed -i \
        -e 's/<id name=/<item type="id" name=/g' \
        -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' {} +
      find $d/res -path '*/layout*' -name '*.xml' -exec sed -i -e 's/"@id\//"@+id\//g' {} +
    fi
    rm -rf $d.tmp
  done
  touch $stamp
fi
pkgs="com.lanrotro.advertisement:com.lanrotro.basicmodule:com.lanrotro.callmodule:com.lanrotro.core:com.lanrotro.indexmodule:com.lanrotro.mymodule:com.lanrotro.treasuremodule"
resargs=(-S src/main/res)
for d in $T/aars/*/; do
  [ -d $d/res ] && resargs+=(-S $d/res)
  if [ -f $d/AndroidManifest.xml ]; then
    p=$(grep -o 'package="[^"]*"' $d/AndroidManifest.xml | head -1 | cut -d'"' -f2)
    [ -n "$p" ] && [ -d $d/res ] && pkgs="$pkgs:$p"
  fi
done
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
rm -rf $T/generated-sources/r/*
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${resargs[@]}" "${assets[@]}" \
  -I $FW -J $T/generated-sources/r --extra-packages "$pkgs" -F $T/resources.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
P
