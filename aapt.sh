#!/usr/bin/env bash
# Run by Maven before compiling: unpacks the AARs in target/aar into target/classes, then builds the
# resources of the app and the AARs with Debian's aapt and compiles the R classes it makes.
set -euo pipefail
cd target
rm -rf aar-unpacked r && mkdir -p aar-unpacked r classes
packages=() res=()
for aar in aar/*.aar; do
  dir=aar-unpacked/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$dir"
  unzip -qo "$dir/classes.jar" -d classes
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  if [ -d "$dir/res" ]; then
    # this aapt takes <item type="id" name=…/> but not <id name=…/>
    find "$dir/res" -name '*.xml' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
    res+=(-S "$dir/res")
  fi
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -J r -F resources.ap_ \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" -S ../src/main/res "${res[@]}"
javac -nowarn -d classes $(find r -name R.java)
