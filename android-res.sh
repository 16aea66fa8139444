# Unpacks the AARs that Maven copied to target/aar and runs Debian's aapt: R for the app and its
# libraries, and target/resources.ap_ that Robolectric reads (see src/test/resources).
set -e
T=target
mkdir -p $T/classes $T/test-classes $T/generated-sources/r
RES="" PKGS=""
for a in $T/aar/*/*.aar; do
  d=${a%.aar}; rm -rf $d; unzip -qo $a -d $d
  case $a in */test/*) out=$T/test-classes ;; *) out=$T/classes ;; esac
  for j in $d/classes.jar $d/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d $out
  done
  [ $out = $T/classes ] || continue
  [ -d $d/res ] && RES="$RES -S $d/res"
  PKGS="$PKGS:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)"
done
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res $RES -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "${PKGS#:}" \
  -J $T/generated-sources/r -F $T/resources.ap_
