#!/usr/bin/env bash
# Starts one of the two programs: run/start.sh 002 (the block world) or run/start.sh 001 (the larger game);
# further arguments go to the program (part 001: applet parameters such as username=NAME).
# Builds it first if needed, starts Xvfb when no display is set, and passes LWJGL's native library path.
set -euo pipefail
cd "$(dirname "$0")/.."
case "${1:-}" in
  002) module=002_unnamed; main=ru.solsavo.SolsaVo ;;
  001) module=001_unnamed; main=ru.solsavo.client.CraftApplet ;;
  *) echo "usage: $0 001|002" >&2; exit 2 ;;
esac
mvn -B -q -pl "$module" -am compile
if [ -z "${DISPLAY:-}" ]; then
  export DISPLAY=:${XVFB_DISPLAY:-77}
  Xvfb "$DISPLAY" -screen 0 1024x768x24 >/dev/null 2>&1 &
  xvfb=$!
  trap 'kill $xvfb' EXIT
  sleep 1
fi
java -Djava.library.path="/usr/lib/jni:$(echo /usr/lib/*-linux-gnu | tr ' ' :)" -cp "$module/target/classes:$(cat "$module/target/classpath.txt")" "$main" "${@:2}"
