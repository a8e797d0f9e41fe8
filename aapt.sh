# Makes R.java and the resource APK (target/resources.ap_) with Debian's aapt: unpacks each AAR
# dependency into target/classes (Maven puts no AAR on a classpath) and adds its resources.
set -e
mkdir -p target/classes target/generated-sources/r target/aar/x
res="" pkgs=""
for a in target/aar/*.aar; do
  [ -f "$a" ] || continue
  d=target/aar/x/$(basename $a .aar); mkdir -p $d; (cd $d && jar xf ../../$(basename $a))
  [ -f $d/classes.jar ] && (cd target/classes && jar xf ../../$d/classes.jar)
  if [ -d $d/res ] && [ -n "$(ls $d/res)" ]; then
    find $d/res -name '*.xml' -exec sed -i -E 's|<id name="([^"]*)"[[:space:]]*/>|<item type="id" name="\1"/>|g' {} +
    res="$res -S $d/res"; fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1); pkgs="$pkgs:$p"
done
aapt package -f -m --auto-add-overlay -J target/generated-sources/r -F target/resources.ap_ \
  -M src/main/AndroidManifest.xml -S src/main/res -A src/main/assets $res ${pkgs:+--extra-packages ${pkgs#:}} \
  -I /usr/share/android-framework-res/framework-res.apk
