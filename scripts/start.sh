#!/usr/bin/env bash
# Starts the app under Robolectric (its host here) with the backend stand-in running on this machine,
# follows the screens it opens and prints them, the texts of the last one, and where its picture is.
# usage: bash scripts/start.sh [--logged-in] [--stop-at ScreenName]
set -euo pipefail
cd "$(dirname "$0")/.."
ARGS=""
while [ $# -gt 0 ]; do
  case "$1" in
    --logged-in) ARGS="$ARGS -Dstart.loggedIn=true" ;;
    --stop-at) ARGS="$ARGS -Dstart.stopAt=$2"; shift ;;
  esac
  shift
done
mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false "-Dapp.args=$ARGS -Dstart.png=$PWD/target/start.png" \
  | grep -E '^(screen|  text|picture):' || { echo "the start did not run: see mvn -B test -Dtest=StartApp"; exit 1; }
