#!/bin/bash
# Links the app's resources with those of its AAR libraries: R.java for every package, the
# resource apk that Robolectric loads, and the libraries' classes on the class path.
set -e
t=target
mkdir -p $t/generated-sources/r $t/classes
(cd $t/framework && rm -f ../framework.apk && zip -qr ../framework.apk AndroidManifest.xml resources.arsc res)
args=(); pkgs=()
for a in $t/aars/*.aar; do
  d=${a%.aar}; rm -rf $d; unzip -qo $a -d $d
  [ -d $d/res/values ] && sed -i 's|<id name="\([^"]*\)"/>|<item type="id" name="\1"/>|g' $d/res/values/values.xml
  [ -f $d/classes.jar ] && unzip -qo $d/classes.jar -d $t/classes -x 'META-INF/*'
  [ -d $d/res ] && args+=(-S $d/res)
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)
  [ -d $d/res ] && pkgs+=($p)
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -S src/main/res "${args[@]}" \
  -A src/main/assets -I $t/framework.apk -J $t/generated-sources/r --extra-packages $extra -F $t/resources.ap_
