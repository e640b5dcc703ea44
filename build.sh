#!/bin/sh
set -e
npm ci
java -jar /usr/share/java/ivy.jar -ivy ivy.xml -retrieve "target/lib/[artifact]-[revision].[ext]"
cap=node_modules/@capacitor/android/capacitor/src/main
res="-S src/main/res -S $cap/res"
pkgs=com.getcapacitor.android
for aar in target/lib/*.aar; do
  d=${aar%.aar}
  unzip -qo $aar -d $d
  if [ -f $d/res/values/values.xml ]; then
    # aapt knows ids only in the long form
    sed -i 's/<id name=/<item type="id" name=/' $d/res/values/values.xml
    res="$res -S $d/res"
    pkgs=$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)
  fi
done
lib=$(ls target/lib/*.jar target/lib/*/classes.jar | tr '\n' :)
mkdir -p target/gen
aapt package -f -m -M src/main/AndroidManifest.xml $res -A src/main/assets -A $cap/assets --auto-add-overlay \
  -I target/lib/android-all-*.jar -F target/app.ap_ -J target/gen --extra-packages $pkgs
rm target/gen/com/torterel/app/R.java
javac -d target/classes -cp $lib $(find src $cap/java target/gen -name '*.java')
java -cp target/classes:src/test/resources:$lib org.junit.runner.JUnitCore com.torterel.app.MainActivityTest
