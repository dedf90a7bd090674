// the app calls setItemMsg("step", "step", ...) with the steps in the phone's language
function setItemMsg() {
  var list = document.getElementById("items");
  list.innerHTML = "";
  for (var i = 0; i < arguments.length; i++) {
    var item = document.createElement("li");
    item.textContent = String(arguments[i]).trim();
    list.appendChild(item);
  }
}
