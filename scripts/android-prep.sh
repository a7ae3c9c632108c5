#!/usr/bin/env bash
# Called by Maven (exec-maven-plugin, phase generate-sources) after maven-dependency-plugin has copied
# every AAR dependency (transitive too) into target/aars/main/*.aar (compile scope) and target/aars/test/*.aar;
# each is unzipped to target/aars/{main,test}/<name>/.
#   1. classes.jar (+ libs/*.jar) of each main AAR  -> unzipped into target/classes      (javac/kotlinc/surefire see them)
#      classes.jar (+ libs/*.jar) of each test AAR  -> unzipped into target/test-classes (surefire sees them)
#   2. aapt (aapt1) compiles src/main/res + the res/ of every main AAR into target/<name>.ap_ and writes
#      R.java for the app package and, via --extra-packages, for every AAR package (their classes.jar
#      reference their own R$styleable etc.) into target/generated-sources/r.
# Usage: android-prep.sh <basedir> <build-dir> <apk-name>
set -euo pipefail

basedir=$1
build=$2
apk_name=${3:-app}
aapt=${AAPT:-aapt}
framework_res=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
manifest=$basedir/src/main/AndroidManifest.xml

if ! command -v "$aapt" >/dev/null 2>&1 || [ ! -f "$framework_res" ]; then
  echo "android-prep: needs Debian's aapt and android-framework-res: apt-get install -y aapt android-framework-res" >&2
  exit 1
fi

extract() { # extract <jar> <dest-dir>
  mkdir -p "$2"
  if command -v unzip >/dev/null 2>&1; then
    unzip -qo "$1" -d "$2"
  else
    (cd "$2" && jar xf "$1")
  fi
  rm -f "$2/META-INF/MANIFEST.MF"
}

manifest_package() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -n 1; }

app_package=$(manifest_package "$manifest")
res_args=(-S "$basedir/src/main/res")
extra=()
n=0
unpack_aars() { # unpack_aars <dir>: x.aar -> x/
  local aar
  for aar in "$1"/*.aar; do
    [ -f "$aar" ] || continue
    rm -rf "${aar%.aar}"
    mkdir -p "${aar%.aar}"
    unzip -qo "$aar" -d "${aar%.aar}"
  done
}
unpack_aars "$build/aars/main"
unpack_aars "$build/aars/test"

for aar in "$build"/aars/main/*.aar; do
  dir=${aar%.aar}
  [ -f "$dir/classes.jar" ] && extract "$dir/classes.jar" "$build/classes"
  for j in "$dir"/libs/*.jar; do [ -f "$j" ] && extract "$j" "$build/classes"; done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_args+=(-S "$dir/res"); fi
  pkg=$(manifest_package "$dir/AndroidManifest.xml")
  if [ -n "$pkg" ] && [ "$pkg" != "$app_package" ] && [[ " ${extra[*]-} " != *" $pkg "* ]]; then extra+=("$pkg"); fi
  n=$((n + 1))
done
for aar in "$build"/aars/test/*.aar; do
  [ -f "$aar" ] || continue
  dir=${aar%.aar}
  [ -f "$dir/classes.jar" ] && extract "$dir/classes.jar" "$build/test-classes"
  for j in "$dir"/libs/*.jar; do [ -f "$j" ] && extract "$j" "$build/test-classes"; done
done

extra_packages=$(IFS=:; echo "${extra[*]}")
gen=$build/generated-sources/r
rm -rf "$gen"; mkdir -p "$gen"
assets_args=()
[ -d "$basedir/src/main/assets" ] && assets_args=(-A "$basedir/src/main/assets")

echo "android-prep: $n AARs, extra packages: $extra_packages"
cmd=("$aapt" package -f -m --auto-add-overlay
     -M "$manifest" "${res_args[@]}" "${assets_args[@]}"
     -I "$framework_res"
     -J "$gen"
     --extra-packages "$extra_packages"
     -F "$build/$apk_name.ap_")
printf '%q ' "${cmd[@]}" > "$build/aapt-command.txt"; echo >> "$build/aapt-command.txt"
"${cmd[@]}"
echo "android-prep: wrote $build/$apk_name.ap_ and $(find "$gen" -name R.java | wc -l) R.java files"
