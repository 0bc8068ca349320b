#!/usr/bin/env bash
# Part of the Maven build (generate-sources): Maven puts no AAR on a class path, so this unpacks the
# classes of each AAR that maven-dependency-plugin copied to target/aar into target/classes, and
# links the app's resources with the support library's into target/resources.ap_ and the R classes.
set -euo pipefail
cd "$(dirname "$0")/.."
target=target
mkdir -p "$target/classes" "$target/aar-res" "$target/generated-sources/r"
res_args=(-S src/main/res)
packages=()
for aar in "$target"/aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$target/aar-res/$name"
  rm -rf "$dir" && mkdir -p "$dir"
  (cd "$dir" && jar xf "../../../$aar" classes.jar res AndroidManifest.xml 2>/dev/null || true)
  if [ -f "$dir/classes.jar" ]; then
    (cd "$target/classes" && jar xf "../../$dir/classes.jar")
  fi
  # Only the support library's resources are linked; the AndroidX AARs that firebase-messaging
  # brings define the same attributes again.
  case "$name" in
    com.android.support.*)
      [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
      packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
      ;;
  esac
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$target/generated-sources/r" -F "$target/resources.ap_" --extra-packages "$extra"
