(function () {
  document.querySelectorAll('a[href^="ninarupockebookmark"]').forEach(function (link) {
    link.classList.remove('is-favorite');
  });
})();
